// Stands in for the app's backend: the REST calls of ApiInterface (paths read from the settings
// data), uploaded and served files, the install event, the socket.io server that
// Application_RvcS_.baseLink names, and the call's signalling WebSocket at /signal.
// All state is in memory, seeded from data.json. PORT (default 3300), DATABASE_FILE (settings
// data, default ../data/database.json), BACKEND_DATA (default ./data.json).
'use strict';
const http = require('http'), fs = require('fs'), path = require('path'), zlib = require('zlib');
const busboy = require('busboy'), { Server } = require('socket.io'), { WebSocketServer } = require('ws');

const PORT = +process.env.PORT || 3300;
const read = (f) => JSON.parse(fs.readFileSync(f, 'utf8'));
const settings = read(process.env.DATABASE_FILE || path.join(__dirname, '../data/database.json')).RendomVideoCall_Jamie;
const data = read(process.env.BACKEND_DATA || path.join(__dirname, 'data.json'));

// Served files: name -> {type, body}. Pictures are tiny solid PNGs made here, videos tiny MP4 headers.
const files = {};
const crc32 = (b) => { let c = ~0; for (const x of b) { c ^= x; for (let k = 0; k < 8; k++) c = (c >>> 1) ^ (0xEDB88320 & -(c & 1)); } return ~c >>> 0; };
const chunk = (type, body) => {
  const tb = Buffer.concat([Buffer.from(type), body]), n = Buffer.alloc(4), c = Buffer.alloc(4);
  n.writeUInt32BE(body.length); c.writeUInt32BE(crc32(tb));
  return Buffer.concat([n, tb, c]);
};
const png = (hex) => {
  const ihdr = Buffer.from('00000008000000080802000000', 'hex'); // 8x8, 8-bit RGB
  const row = Buffer.concat([Buffer.from([0]), Buffer.from(hex.repeat(8), 'hex')]);
  return Buffer.concat([Buffer.from('89504e470d0a1a0a', 'hex'), chunk('IHDR', ihdr),
    chunk('IDAT', zlib.deflateSync(Buffer.concat(Array(8).fill(row)))), chunk('IEND', Buffer.alloc(0))]);
};
const mp4 = Buffer.concat([Buffer.from('00000018', 'hex'), Buffer.from('ftypisom'), Buffer.from('00000200', 'hex'), Buffer.from('isommp41')]);
const addPng = (name, hex) => { files[name] = { type: 'image/png', body: png(hex) }; return name; };
addPng('demo.png', 'ff9700');
files['demo.mp4'] = { type: 'video/mp4', body: mp4 };
for (const h of data.hosts) {
  addPng(`host${h.id}.png`, h.color);
  files[`host${h.id}.mp4`] = { type: 'video/mp4', body: mp4 };
}
const pages = { terms: 'Terms of Service', privacy: 'Privacy Policy', policy: 'Policy' };

// Users and their state.
const users = {};
let nextUid = 1, nextRoom = 1, nextCall = 1;
const day = (s) => { const [y, m, d] = String(s).split('-').map(Number); return Date.UTC(y, m - 1, d, 12); };
const addUser = (u) => {
  users[u.u_id] = Object.assign({ balance: 0, chat: [] }, u, { bod: day(u.bod) });
  nextUid = Math.max(nextUid, +u.u_id + 1);
  return users[u.u_id];
};
for (const u of data.users) addUser(Object.assign({ p_image: 'files/' + addPng(`user${u.u_id}.png`, '607d8b'), chat: (data.chats[u.u_id] || []).slice() }, u));
const byCode = (g, f) => Object.values(users).find((u) => (g && u.g_code === g) || (f && u.f_code === f));
const userData = (u) => ({ u_id: u.u_id, name: u.name, p_image: u.p_image, gender: u.gender, bod: `/Date(${u.bod})/`,
  age: String(Math.floor((Date.now() - u.bod) / 31557600000)) });
const price = (g) => data.prices[{ f: 'f', 2: 'f', m: 'm', 1: 'm' }[g] || 'a'];
const ok = (o) => Object.assign({ flag: 'true' }, o);
const no = (message, o) => Object.assign({ flag: 'false', message }, o);
const upload = (u, file) => {
  if (!file) return;
  u.p_image = `uploads/${u.u_id}_${Date.now()}_${path.basename(file.name).replace(/[^\w.-]/g, '_')}`;
  files[u.p_image] = { type: file.type, body: file.body };
};

// Matching: rooms given out by online, users waiting for a partner, paid calls, purchases, installs, reports.
const rooms = {}, waiting = [], calls = {}, tokens = new Set(), installs = {}, reports = [];
const hostBusy = (id) => Object.values(rooms).some((r) => r.host === id);
const fits = (a, b) => (a.look === 'a' || a.look === b.gender) && (b.look === 'a' || b.look === a.gender);
const hostRoom = (h, f) => {
  const channel = `room${nextRoom++}`;
  rooms[channel] = { host: h.id, uids: [f.uid] };
  return { flag: true, channel, u_id: f.u_id, host_u_id: h.id };
};

// Handlers by settings key (f: form fields, file: the uploaded p_image, base: this server's URL).
const H = {
  authentication: (f) => { const u = byCode(f.g_code, f.f_code); return u ? ok({ data: userData(u) }) : no('Not registered'); },
  register: (f, file) => {
    if (byCode(f.g_code, f.f_code)) return no('Already registered');
    if (!(f.g_code || f.f_code) || !f.name || !file || isNaN(day(f.bod))) return no('Code, name, birthday and picture are needed');
    const u = addUser({ u_id: String(nextUid), g_code: f.g_code || '', f_code: f.f_code || '', name: f.name, bod: f.bod, gender: f.gender });
    upload(u, file);
    return ok({ message: 'Registered', data: userData(u) });
  },
  GetData: (f) => { const u = users[f.u_id]; return u ? ok({ balance: String(u.balance), rendom_girl_call: String(price('f')) }) : no('Unknown user'); },
  GetBuyCoin: () => ok({ data: data.coin_packs.map((p) => ({ sku: p.sku, name: p.name, coin: String(p.coins) })) }),
  PurchaseCoin: (f) => {
    const u = users[f.u_id], pack = data.coin_packs.find((p) => p.sku === f.sku), key = f.token || `${f.u_id}/${f.sku}`;
    if (!u || (!pack && f.sku !== settings.sku_paid_g)) return no('Unknown user or sku');
    if (tokens.has(key)) return no('Purchase already recorded', { balance: String(u.balance) });
    tokens.add(key);
    if (pack) u.balance += pack.coins; else u.female = true;
    return ok({ balance: String(u.balance) });
  },
  ProfileUpdate: (f, file) => {
    const u = users[f.u_id];
    if (!u || !f.name || isNaN(day(f.bod))) return no('Unknown user, or name or birthday missing');
    Object.assign(u, { name: f.name, bod: day(f.bod) });
    upload(u, file);
    return ok({ message: 'Profile updated', data: userData(u) });
  },
  GetRendomCall: (f, file, base) => ok({ data: data.hosts.map((h) => ({ id: h.id, name: h.name, country: h.country, like: h.like,
    video: `${base}files/host${h.id}.mp4`, thumb: `${base}files/host${h.id}.png`, p_image: `${base}files/host${h.id}.png`, live: hostBusy(h.id) ? '0' : '1' })) }),
  ChatList: (f) => { const u = users[f.u_id]; return u ? ok({ data: u.chat }) : no('Unknown user'); },
  AddFeedback: (f) => {
    const u = users[f.u_id];
    if (!u || !f.msg) return no('Unknown user or empty message');
    u.chat.push({ status: '0', msg: f.msg });
    return ok({ message: 'Sent' });
  },
  Install: (f) => ok({ installs: (installs[f.app_id] = (installs[f.app_id] || 0) + 1) }),
  Addreport: (f) => ok({ reports: reports.push({ u_id: f.u_id, report: f.report, at: Date.now() }) }),
  GenerateRoom: (f) => {
    const me = { uid: f.uid, u_id: f.u_id || '', gender: f.gender, look: f.look_gender };
    if (me.look === 'f') {
      const h = data.hosts.find((x) => !hostBusy(x.id));
      return h ? hostRoom(h, me) : { flag: false, channel: '', u_id: me.u_id, host_u_id: '' };
    }
    const i = waiting.findIndex((w) => w.uid !== me.uid && fits(w, me));
    if (i < 0) {
      me.channel = `room${nextRoom++}`;
      waiting.push(me);
      return { flag: true, channel: me.channel, u_id: me.u_id, host_u_id: '' };
    }
    const w = waiting.splice(i, 1)[0];
    rooms[w.channel] = { uids: [w.uid, me.uid] };
    return { flag: true, channel: w.channel, u_id: me.u_id, host_u_id: '' };
  },
  DeleteRoom: (f) => {
    let done = false;
    const i = waiting.findIndex((w) => w.uid === f.uid);
    if (i >= 0) {
      waiting.splice(i, 1);
      done = true;
    }
    const r = rooms[f.channel];
    if (r && r.uids.includes(f.uid)) {
      r.uids = r.uids.filter((x) => x !== f.uid);
      if (r.host || !r.uids.length) delete rooms[f.channel];
      done = true;
    }
    return { flag: done, channel: f.channel || '', u_id: '', host_u_id: '' };
  },
  JoinCall: (f) => { const u = users[f.u_id]; return u ? { flag: String(u.balance >= price(f.g_status)), balance: String(u.balance) } : no('Unknown user'); },
  JoinRendomCall: (f) => {
    const h = data.hosts.find((x) => x.id === f.id);
    return h && !hostBusy(h.id) ? hostRoom(h, { uid: f.u_id, u_id: f.u_id }) : { flag: false, channel: '', u_id: f.u_id, host_u_id: '' };
  },
  StartVideoCall: (f) => {
    const u = users[f.u_id];
    if (!u) return no('Unknown user');
    const id = String(nextCall++);
    calls[id] = { u_id: u.u_id, price: price(f.g_status), status: f.call_status, start: Date.now() };
    return ok({ id_u: id, balance: String(u.balance) });
  },
  DisconnectCall: (f) => {
    const u = users[f.u_id], c = calls[f.id_u];
    if (!u || !c || c.u_id !== u.u_id) return no('Unknown call', { balance: String(u ? u.balance : 0) });
    delete calls[f.id_u];
    const minutes = Math.max(1, Math.ceil((Date.now() - c.start) / 60000));
    u.balance = Math.max(0, u.balance - minutes * c.price);
    return ok({ minutes: String(minutes), balance: String(u.balance) });
  },
};
const routes = { '/BuyCoin/PurchaseCoin': H.PurchaseCoin };
for (const k of Object.keys(H)) if (settings[k]) routes[`/${settings[k].replace(/^\//, '')}`] = H[k];

const server = http.createServer((req, res) => {
  const url = req.url.split('?')[0];
  const send = (code, type, body) => res.headersSent || res.writeHead(code, { 'Content-Type': type }).end(body);
  if (req.method === 'GET') {
    const name = url.slice(1).replace(/^files\//, ''), page = url.match(/^\/page\/(\w+)$/);
    if (files[name]) return send(200, files[name].type, files[name].body);
    if (page && pages[page[1]]) return send(200, 'text/html', `<html><body><h1>${pages[page[1]]}</h1></body></html>`);
    return send(404, 'text/plain', 'not found');
  }
  const handler = routes[url];
  if (req.method !== 'POST' || !handler) return send(404, 'application/json', JSON.stringify(no('Not found')));
  const fields = {};
  let file = null;
  const done = () => {
    let answer;
    try { answer = handler(fields, file, `http://${req.headers.host}/`); } catch (e) { return send(500, 'text/plain', String(e)); }
    console.log(`${url} ${JSON.stringify(fields)} -> ${JSON.stringify(answer)}`);
    send(200, 'application/json', JSON.stringify(answer));
  };
  if (!/multipart|urlencoded/.test(req.headers['content-type'] || '')) return req.resume().on('end', done);
  const bb = busboy({ headers: req.headers });
  bb.on('field', (k, v) => { fields[k] = v; });
  bb.on('file', (k, stream, info) => {
    const parts = [];
    stream.on('data', (d) => parts.push(d)).on('end', () => {
      if (k === 'p_image') file = { name: info.filename || 'picture.png', type: info.mimeType, body: Buffer.concat(parts) };
    });
  });
  bb.on('close', done).on('error', (e) => send(400, 'text/plain', String(e)));
  req.pipe(bb);
});

// socket.io: a join for a room given out to a host is accepted by the host: is_start goes to the joiner.
const io = new Server(server, { destroyUpgrade: false });
io.on('connection', (socket) => {
  socket.on('join', (msg) => {
    const m = msg || {}, r = rooms[m.room_name];
    console.log(`socket join ${JSON.stringify(m)}`);
    if (!r || !r.host || String(m.host_u_id) !== r.host) return;
    socket.join(m.room_name);
    socket.emit('is_start', { room_name: m.room_name });
  });
});

// Signalling: a generic relay between the peers of one room.
const wss = new WebSocketServer({ noServer: true }), peers = {};
server.on('upgrade', (req, socket, head) => {
  if (req.url.split('?')[0] === '/signal') wss.handleUpgrade(req, socket, head, (ws) => wss.emit('connection', ws));
});
const others = (ws, room) => [...(peers[room] || [])].filter((p) => p !== ws);
const leave = (ws, relayed) => {
  const room = ws.room;
  if (!room) return;
  ws.room = null;
  peers[room].delete(ws);
  if (!relayed) for (const p of peers[room]) p.send(JSON.stringify({ type: 'leave', room }));
  if (!peers[room].size) delete peers[room];
};
wss.on('connection', (ws) => {
  ws.on('message', (raw) => {
    let m;
    try { m = JSON.parse(raw.toString()); } catch (e) { return; }
    if (!m || !m.room) return;
    if (m.type === 'join') {
      leave(ws);
      ws.room = m.room;
      (peers[m.room] = peers[m.room] || new Set()).add(ws);
      ws.send(JSON.stringify({ type: 'joined', room: m.room, count: peers[m.room].size }));
      for (const p of others(ws, m.room)) p.send(JSON.stringify({ type: 'peer_joined', room: m.room }));
      return;
    }
    for (const p of others(ws, m.room)) p.send(raw.toString());
    if (m.type === 'leave' && ws.room === m.room) leave(ws, true);
  });
  ws.on('close', () => leave(ws));
});

server.listen(PORT, '127.0.0.1', () => console.log(`backend stub listening on http://127.0.0.1:${PORT}/`));
